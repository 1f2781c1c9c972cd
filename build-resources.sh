#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes into target/classes, compiles
# the app's res/ with the AARs' res/ through Debian's aapt into target/resources.ap_ (the resource
# package Robolectric loads) and the R classes, and makes the hosts file and certificate that point
# the app's server names at the stand-in back end on this machine.
set -e
cd "$(dirname "$0")"
T=target; X=$T/aar-x; G=$T/generated-sources/r
mkdir -p $T/classes $X $G
args=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=$X/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../../aars/$(basename "$aar")")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "../../$j")
    done
  fi
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $G -F $T/resources.ap_

hosts="hrms.example api.example hr.example ems.example portal.example"
echo "127.0.0.1 localhost $hosts" > $T/hosts
if [ ! -f $T/stub.p12 ]; then
  keytool -genkeypair -keystore $T/stub.p12 -storetype PKCS12 -storepass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=hrms.example \
    -ext SAN=dns:$(echo $hosts | sed 's/ /,dns:/g'),dns:localhost >/dev/null 2>&1
  keytool -exportcert -keystore $T/stub.p12 -storepass changeit -alias stub -file $T/stub.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/trust.p12 -storetype PKCS12 -storepass changeit \
    -alias stub -file $T/stub.cer >/dev/null 2>&1
fi
