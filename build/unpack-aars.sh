#!/usr/bin/env bash
# Run in libs/ by Maven: unpacks each AAR copied to target/aars. Its classes.jar (and libs/*.jar)
# go into target/classes, so the libs jar carries them onto every module's class path; its res/
# and manifest stay in target/aar/<name>/ for the apps' aapt step.
set -euo pipefail
out=target/aar
rm -rf "$out"; mkdir -p "$out" target/classes
: > "$out/packages.txt"
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt links against framework-res of API 29: drop what it can't read.
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]-*
    find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\/>/d' \
      -e '/<macro /d'
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    echo "$pkg $dir/res" >> "$out/packages.txt"
  fi
done
