#!/usr/bin/env bash
# Does for the Maven build what Android's Gradle plugin would: puts the AARs' classes on the class
# path, links the libraries' and the app's resources with aapt2 (the ids in the app's R.java kept),
# writes the libraries' R classes, and tells Robolectric where the linked resources are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
out=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml

rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out/aar" "$out/compiled" "$out/assets" "$target/classes" "$target/test-classes/com/android/tools"

# Classes: each AAR's classes.jar and libs/*.jar, unpacked where the compilers and tests look.
unpack_classes() { # aar, destination
  local dir=$out/aar/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

resources=()
packages=()
for aar in "$target"/aars/*.aar; do
  unpack_classes "$aar" "$target/classes"
  dir=$out/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/compiled/$(basename "$dir").zip"
    resources+=(-R "$out/compiled/$(basename "$dir").zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aars-test/*.aar; do
  unpack_classes "$aar" "$target/test-classes"
done

aapt2 compile --dir "$root/src/main/res" -o "$out/compiled/app.zip"
link() {
  aapt2 link -I "$framework" --manifest "$manifest" --auto-add-overlay \
    "${resources[@]}" -R "$out/compiled/app.zip" "$@"
}

# The first link names every resource; those that R.java holds are pinned to its ids.
link -o "$out/unpinned.apk" --emit-ids "$out/unpinned-ids.txt"
awk 'FNR == NR {
       if ($0 ~ /static final class/) type = $5
       else if ($0 ~ /public static int/) { value = $6; sub(/;/, "", value); id[type "/" $4] = value }
       next
     }
     $1 ~ /^com\.welroro\.partner:/ {
       name = substr($1, index($1, ":") + 1); key = name; gsub(/[.-]/, "_", key)
       if (key in id) print $1 " = " id[key]
     }' "$root/src/main/java/com/welroro/partner/R.java" "$out/unpinned-ids.txt" > "$out/stable-ids.txt"

link -o "$out/resources.ap_" --stable-ids "$out/stable-ids.txt" --emit-ids "$out/ids.txt" \
  --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R.java is the one in src/main/java.
rm "$target/generated-sources/r/com/welroro/partner/R.java"
if grep -vxFf "$out/ids.txt" "$out/stable-ids.txt"; then
  echo "aapt2 did not keep the ids above" >&2
  exit 1
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/assets
android_merged_manifest=$manifest
android_custom_package=com.welroro.partner
EOF
