#!/usr/bin/env bash
# Unpacks each aar in target/aar: its classes go to target/classes, its res to aapt, which makes R for
# the app and every library package (target/r) and the resource file that Robolectric loads (target/app.ap_).
set -e
t=target
rm -rf $t/aars $t/r && mkdir -p $t/aars $t/r $t/classes
res=() pkgs=
for a in $t/aar/*.aar; do
  d=$t/aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ]; then
    sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  pkgs+=${pkgs:+:}$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J $t/r -F $t/app.ap_
