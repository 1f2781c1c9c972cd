package ems.millionmind.sipl.com.millionmindems.helpers;

/**
 * Callback of a dialog button.
 */
public interface ICustomClickListener {
    void onClick();
}
