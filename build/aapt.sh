#!/usr/bin/env bash
# Makes R (for the app's package and for every library package) and the resource package that
# Robolectric reads, with Debian's aapt 10 against framework-res.apk. The pom runs it in
# generate-sources with the target folder, after the AARs are copied into target/aar-files; it
# unpacks each into target/aar/<name>.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
libres=$target/aar-res gen=$target/generated-sources/r assets=$target/assets
rm -rf "$target/aar" "$libres" "$gen" "$assets"
mkdir -p "$libres" "$gen" "$assets"
for file in "$target"/aar-files/*.aar; do
  mkdir -p "$target/aar/$(basename "$file" .aar)"
  (cd "$target/aar/$(basename "$file" .aar)" && jar xf "$file")
done

# Each library's res/, rewritten into the forms aapt 10 reads.
args=() packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$libres/$name"
  args+=(-S "$libres/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
find "$libres" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
  s/<id name=/<item type="id" name=/g;
  s/^\s*<macro [^\n]*\n//mg;
  s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
  s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
  s/\s*<attr name="android:lStar"\s*\/>//g;
' {} +
find "$libres" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +

# Assets: the app's own, and the lesson content made from content/.
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$assets/"
bash "$root/content/make.sh" "$target/content"
cp -r "$target/content/assets/." "$assets/"

IFS=: extra="${packages[*]}"; unset IFS
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -A "$assets" -F "$target/resources.ap_"

# aapt 10 does not know android:lStar (API 31), which androidx.core's ColorStateListItem reads;
# the runtime framework has it, so it goes back into that styleable at its sorted place.
find "$gen" -name R.java -exec perl -0pi -e '
  if (s/(ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)/$1 0x0101055c,/) {
    s/(ColorStateListItem_\w+ = )(\d+);/$1 . ($2 >= 2 ? $2 + 1 : $2) . ";"/ge;
    s/(public static final int ColorStateListItem_android_color = \d+;)/$1\n        public static final int ColorStateListItem_android_lStar = 2;/;
  }
' {} +
