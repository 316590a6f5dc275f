#!/usr/bin/env bash
# Unpacks the served AARs (copied to target/aar/files by the dependency plugin, named group.artifact): their classes go into
# target/classes (androidx.test:monitor into target/test-classes), their res into the aapt run.
# Then Debian's aapt makes R.java (app package and every library package that has res, plus
# the other R packages the code imports) and target/resources.ap_, which Robolectric reads.
set -euo pipefail
base=$1
target=$2
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for f in "$aars"/files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
    out=$target/classes
    [ "${name##*.}" = monitor ] && out=$target/test-classes
    # aapt reads no <id> tag: write those ids as <item type="id">
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # unzip says 11 when a jar has no META-INF to leave out
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    # kotlinc finds top-level (extension) functions of a library through its META-INF/*.kotlin_module
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$out" || [ $? -eq 11 ]; fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# R packages that the project's code imports besides its own
while read -r p; do
  [ -n "$p" ] && packages+=("$p")
done < "$base/tools/r-packages.txt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  -A "$base/src/main/assets" --extra-packages "$extra"
# The app keeps its own Manifest class (src/main/java): aapt's copy of the declared permissions would clash
rm -f "$target/generated-sources/r/com/taobao/kepler/Manifest.java"
# R.ViewIds / R.ViewId (tools/r-nested-ids.java) go inside the generated R class
sed -i "\$e cat $base/tools/r-nested-ids.java" "$target/generated-sources/r/com/taobao/kepler/R.java"
