#!/bin/sh
# Run by exec-maven-plugin after dependency:copy-dependencies put every AAR in target/aars:
# unpacks each AAR, puts its classes.jar (and libs/*.jar) into target/classes, then links src/main/res with
# every AAR's res/ using Debian's aapt (v1) against the API-29 framework-res.apk, writing R.java for the
# app and for each AAR package, the resource apk, and Robolectric's test_config.properties.
set -eu
T=target; S="-S src/main/res"; PKGS=""; A=""
pkg() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
rm -rf $T/classes $T/aars/*/  # what an earlier build unpacked; its .aar files were removed, the current set copied anew
for a in $T/aars/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; rm $a
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  [ ! -d $d/res ] || S="$S -S $d/res"
  PKGS="$PKGS:$(pkg $d/AndroidManifest.xml)"
done
# aapt v1 knows no <id name=.../> tag, rejects a format on android: attrs, and forward @id/ references
find $T/aars -path '*/res/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
[ ! -d src/main/assets ] || A="-A src/main/assets"
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "com.personal.adsdk$PKGS" -M src/main/AndroidManifest.xml $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(pkg src/main/AndroidManifest.xml)
P
