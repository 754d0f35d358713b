#!/usr/bin/env bash
# Run in an app module (appligares/, ares/) by Maven at generate-sources:
# 1. target/src: a link to each source file listed in sources.txt, placed by its package, so that
#    the sources stay where they are under src/main/java and each app compiles only its folders;
# 2. aapt links AndroidManifest.xml and res/ with the libraries' res against framework-res,
#    writing R classes (the app's own R where no committed one stands) and target/resources.ap_;
# 3. BuildConfig from buildconfig.txt; 4. Robolectric's test_config.properties.
set -euo pipefail
module=$(pwd)
root=$(cd .. && pwd)
srcroot="$root/src/main/java"
out=target/src
gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen"

# 1. sources.txt: a folder or file under src/main/java a line; "-path" leaves one out; # comments.
includes=(); excludes=()
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  if [[ $line == -* ]]; then excludes+=("$srcroot/${line#-}"); else includes+=("$srcroot/$line"); fi
done < sources.txt
for inc in "${includes[@]}"; do
  find "$inc" -type f \( -name '*.kt' -o -name '*.java' \) | sort
done | sort -u | while read -r f; do
  for ex in "${excludes[@]+"${excludes[@]}"}"; do
    [[ $f == "$ex" || $f == "$ex"/* ]] && continue 2
  done
  pkg=$(grep -m1 -E '^\s*package\s+[A-Za-z0-9_.]+' "$f" | sed -E 's/^\s*package\s+([A-Za-z0-9_.]+).*/\1/' || true)
  dest="$out/${pkg//.//}"
  mkdir -p "$dest"
  name=$(basename "$f")
  while [ -e "$dest/$name" ]; do name="_$name"; done
  ln -s "$f" "$dest/$name"
done

# 2. aapt
if [ -f AndroidManifest.xml ]; then
  # the package of the R classes: namespace.txt where the application id differs from it
  pkg=$(cat namespace.txt 2>/dev/null || sed -n 's/.*package="\([^"]*\)".*/\1/p' AndroidManifest.xml | head -1)
  args=(); extra=()
  # aapt 1 knows no "navigation" type: the graphs are linked as xml resources from a copy of res/,
  # and the R classes get a navigation class that names the same ids (after aapt, below).
  resdir=res; navs=()
  if [ -d res/navigation ]; then
    resdir=target/res; rm -rf "$resdir"; mkdir -p target; cp -r res "$resdir"; mkdir -p "$resdir/xml"
    mv "$resdir"/navigation/*.xml "$resdir/xml/"; rmdir "$resdir/navigation"
    navs=($(ls res/navigation | sed 's/\.xml$//'))
  fi
  [ -d res ] && args+=(-S "$resdir")
  while read -r lpkg lres; do
    args+=(-S "$root/libs/$lres"); extra+=("$lpkg")
  done < "$root/libs/target/aar/packages.txt"
  [ -f extra-packages.txt ] && extra+=($(cat extra-packages.txt))
  [ -d assets ] && args+=(-A assets)
  extras=$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)
  if [ -f "$srcroot/${pkg//.//}/R.java" ]; then
    # A committed R class pins ids whose first type is not attr (anim = 0x7f01...), which aapt 1
    # refuses ("First type is not attr!"): aapt2 links these. Each res dir is compiled, the
    # libraries' as overlays (later ones win, --auto-add-overlay lets them add), the app's as base.
    flat=target/aapt2; rm -rf "$flat"; mkdir -p "$flat/libs"
    links=()
    while read -r lpkg lres; do
      z="$flat/libs/$(basename "$(dirname "$lres")").zip"
      aapt2 compile --dir "$root/libs/$lres" -o "$z"
      links+=(-R "$z")
      if [ -n "$(ls -A "$root/libs/$lres-v3x" 2>/dev/null)" ]; then
        aapt2 compile --dir "$root/libs/$lres-v3x" -o "${z%.zip}-v3x.zip"; links+=(-R "${z%.zip}-v3x.zip")
      fi
    done < "$root/libs/target/aar/packages.txt"
    [ -d res ] && { aapt2 compile --dir res -o "$flat/app.zip"; links+=("$flat/app.zip"); }
    [ -d assets ] && links+=(-A assets)
    aapt2 link -o target/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
      --manifest AndroidManifest.xml --auto-add-overlay --no-version-vectors --java "$gen" --custom-package "$pkg" \
      --extra-packages "$extras" "${links[@]}" 2> >(grep -v "warn: generated id" >&2)
  else
    aapt package -f -m --auto-add-overlay --no-version-vectors -M AndroidManifest.xml "${args[@]}" \
      -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
      --extra-packages "$extras" -F target/resources.ap_
  fi
  if [ ${#navs[@]} -gt 0 ]; then
    for rpkg in "$pkg" $( [ -f extra-packages.txt ] && cat extra-packages.txt ); do
      r="$gen/${rpkg//.//}/R.java"
      [ -f "$r" ] || continue
      fields=$(awk -v names=" ${navs[*]} " '/public static final class /{c=$5} c=="xml" && /public static final int /{
        split($5,a,"="); if (index(names, " " a[1] " ")) print "        public static final int " $5 }' "$r")
      body=$(printf '    public static final class navigation {\n%s\n    }\n}' "$fields")
      sed -i '$ d' "$r"; printf '%s\n' "$body" >> "$r"
    done
  fi
  # framework-res 29 has no android:lStar (unpack-aars.sh drops it from the styleables); androidx
  # code still reads ColorStateListItem_android_lStar, which takes the index of the app's lStar.
  { grep -rlE 'int ColorStateListItem_lStar ?=' "$gen" || true; } | xargs -r sed -i -E \
    's/^(\s*)public static final int ColorStateListItem_lStar ?= ?([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
  # a committed R class of the app keeps its ids (pinned by res/values/public.xml)
  if [ -f "$srcroot/${pkg//.//}/R.java" ]; then rm -f "$gen/${pkg//.//}/R.java"; fi
  mkdir -p target/test-classes/com/android/tools
  cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$module/AndroidManifest.xml
android_merged_resources=$module/res
android_merged_assets=$module/assets
android_resource_apk=$module/target/resources.ap_
android_custom_package=$pkg
PROPS
fi

# 3. buildconfig.txt: "package x.y" then one Java field declaration a line
if [ -f buildconfig.txt ]; then
  bpkg=$(sed -n 's/^package \(.*\)/\1/p' buildconfig.txt)
  mkdir -p "$gen/${bpkg//.//}"
  { echo "package $bpkg;"; echo; echo "public final class BuildConfig {"
    grep -v '^package ' buildconfig.txt | sed '/^\s*$/d; s/^/    public static final /'
    echo "}"; } > "$gen/${bpkg//.//}/BuildConfig.java"
fi
