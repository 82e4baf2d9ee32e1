#!/bin/sh
# Unpacks each AAR under target/aar, puts its classes on the class path and links all resources and the
# app's assets with aapt.
set -e
cd target
mkdir -p classes generated-sources/r
res="-S ../src/main/res" pkgs=""
for f in aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res="$res -S $d/res" && find "$d/res" -path "*/values*" -name "*.xml" -exec sed -i "s|<id name=\(\"[^\"]*\"\)/>|<item type=\"id\" name=\1/>|g" {} +
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -A ../src/main/assets $res -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages "${pkgs#:}"
