#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in OUT/aars, links the app's and their res with
# Debian's aapt (R.java for the app's two packages and each library that reads its own R, and the
# resource apk with the assets), puts their classes on the class path and tells Robolectric where
# the apk is.  Usage: res.sh OUT FRAMEWORK_RES_APK
set -euo pipefail
out=$1 framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
lib=$out/aar-unpacked gen=$out/generated-sources/r
rm -rf "$lib" "$gen"
mkdir -p "$lib" "$gen" "$out/classes/com/android/tools"
res_args=() packages=com.evrobex.qingtianlibrary
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$lib/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out/classes" -x "META-INF/*" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt1 does not know three aapt2-only forms
    find "$dir/res" -name '*.xml' -exec perl -0pi -e '
      s/"\@id\//"\@+id\//g;
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g;' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -A "$top/src/main/assets" -I "$framework" -J "$gen" \
  --extra-packages "$packages" -F "$out/app.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.evrobex.mode
EOF
