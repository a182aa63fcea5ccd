#!/usr/bin/env bash
# Runs in generate-sources (maven-antrun): puts the AARs' classes on the class path, lays out the
# sources that build (src/main/java less scripts/out-of-build.txt), and makes R and the resource
# table with aapt, for kotlinc, javac and Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/lib-ids/values $T/generated-sources/r $T/classes/com/android/tools

# 1. AARs: unpack, fix what aapt v1 can't read, put their jars' classes (and Kotlin module files,
#    which kotlinc needs to see top-level functions) in target/classes.
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g'
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }; done
  touch "$d/.done"
done

# 2. Every library id declared once, so that a layout's @id met before its @+id resolves.
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat $T/aar/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}' | sort -u |
    grep -v -x -F -f <(sed -n 's/.*name="\([^"]*\)".*/\1/p' src/main/res/values/ids.xml) |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $T/lib-ids/values/ids.xml

# 3. The sources that build: links to src/main/java less the out-list.
rm -rf $T/src; mkdir -p $T/src
out=$(sed -n 's/^\(src\/main\/java\/[^ :]*\):.*/\1/p' scripts/out-of-build.txt)
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') |
  { grep -v -x -F -f <(printf '%s\n' $out | sed 's#^src/main/java/##') || true; } |
  while IFS= read -r f; do mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src/$f"; done

# 4. R for the app, every library package with resources, and butterknife; the resource table.
pk=()
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pk+=(butterknife)
res=(-S src/main/res)
for d in $T/aar/*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
res+=(-S $T/lib-ids)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_

# 5. What Robolectric reads to find the manifest and resources.
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=fm.superplayer.jukebot
PROPS
