#!/usr/bin/env bash
# Unpacks the served AARs (copied to target/aar/files by the dependency plugin): their classes go into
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
    [ "$name" = monitor ] && out=$target/test-classes
    # aapt reads no <id> tag: write those ids as <item type="id">
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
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
  --extra-packages "$extra"
# R.ViewIds and R.ViewId (nested classes the code uses beside R.id, which aapt can't make): the same
# names and values as R.id, written into the app's R.java unless another step has put them there
r_java=$target/generated-sources/r/com/taobao/kepler/R.java
python3 - "$r_java" <<'PY'
import re, sys
path = sys.argv[1]
src = open(path).read()
if "class ViewIds" in src:
    sys.exit(0)
block = re.search(r"    public static final class id \{\n(.*?)\n    \}\n", src, re.S).group(1)
extra = "".join("    public static final class %s {\n%s\n    }\n" % (name, block) for name in ("ViewIds", "ViewId"))
end = src.rstrip().rindex("}")
open(path, "w").write(src[:end] + extra + "}\n")
PY
