/*
 * Holder for one key skill id and its name.
 */
package ems.millionmind.sipl.com.millionmindems.Properties;

public class KeySkills {
    public String KEY_SKILL_ID;
    public String KEY_SKILL;
}
