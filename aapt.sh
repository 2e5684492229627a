#!/usr/bin/env bash
# Called by pom.xml (generate-sources): puts each AAR's classes on the class paths, then runs
# Debian's aapt for R (the app's and each library package's) and the resource file that
# Robolectric reads. Arguments: the build folder, the project folder.
set -eu
build=$1 base=$2
cd "$build"
for aar in $(find aars -name '*.aar' | sort); do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  case $aar in aars/androidx/test/*) out=test-classes ;; *) out=classes ;; esac
  # exit 11: a classes.jar with nothing but META-INF
  [ ! -f "$dir/classes.jar" ] || unzip -qqo "$dir/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]
done
res=() pkgs=''
for dir in $(find aars -name AndroidManifest.xml -printf '%h\n' | sort); do
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs="$pkgs${pkgs:+:}$pkg"
  fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m -J generated-sources/r -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" --auto-add-overlay --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zalvetra\n' \
  "$build/resources.ap_" "$base/src/main/AndroidManifest.xml" \
  > test-classes/com/android/tools/test_config.properties
