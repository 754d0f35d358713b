#!/usr/bin/env bash
# Run in libs/ by Maven: unpacks each AAR copied to target/aars. Its classes.jar (and libs/*.jar)
# go into target/classes, so the libs jar carries them onto every module's class path; its res/
# and manifest stay in target/aar/<name>/ for the apps' aapt step.
set -euo pipefail
out=target/aar
rm -rf "$out" target/classes; mkdir -p "$out" target/classes
: > "$out/packages.txt"
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' || [ $? -eq 1 ]  # 1: a warning (an empty classes.jar)
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt links against framework-res of API 29: drop what it can't read. Layouts of
    # API 30+ (Glance's) move to res-v3x/, which only aapt2 (prepare-app.sh) links.
    mkdir -p "$dir/res-v3x"; mv "$dir"/res/layout*-v3[0-9]* "$dir/res-v3x/" 2>/dev/null || true
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e '/<attr name="android:lStar"\/>/d'
    find "$dir/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    # aapt 1 has no <macro>: put each macro's value where it is referenced
    python3 - "$dir/res" <<'PY'
import os, re, sys
res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value.strip()
if macros:
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
PY
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    echo "$pkg $dir/res" >> "$out/packages.txt"
  fi
done
