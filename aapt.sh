#!/usr/bin/env bash
# Part of the build (run by maven-antrun-plugin): unpacks the AARs that Maven resolved, $1 those of
# the app and $2 those of the tests, puts their classes on the class paths, and has Debian's aapt
# write R for the app and for each library package, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=() n=0
unpack() { # AAR file, class folder
  n=$((n + 1)); d=$t/aar/$n
  unzip -qo "$1" -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"; done
  return 0
}
for aar in $1; do
  unpack "$aar" $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && packages+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
for aar in $2; do unpack "$aar" $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.live.balajisattamatka \
  > $t/test-classes/com/android/tools/test_config.properties
