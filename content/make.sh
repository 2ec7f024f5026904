#!/bin/bash
# Builds the lesson content from the sources in this folder:
#   OUTDIR/assets/MSAndroid2.0.sqlite     database asset (string database_name): schema, chapters, chapter 1
#   OUTDIR/assets/iss-chapter001.zip      expansion asset (string expansion_name): iss-chapter001/image, sound
#   OUTDIR/downloads/iss-chapter002_1.zip chapter 2 download: iss-chapter002/iss-chapter002.sqlite, image, sound
# Usage: bash content/make.sh OUTDIR   (needs bash, sqlite3 and zip)
set -euo pipefail
[ $# -eq 1 ] || { echo "usage: bash content/make.sh OUTDIR" >&2; exit 2; }
src=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1/assets" "$1/downloads"
out=$(cd "$1" && pwd)
rm -f "$out/assets/MSAndroid2.0.sqlite" "$out/assets/iss-chapter001.zip" "$out/downloads/iss-chapter002_1.zip"
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
export TZ=UTC

# Makes database $1 from the listed SQL files.
database() {
  local db=$1; shift
  (cd "$src" && cat schema.sql "$@") | sqlite3 -bail "$db"
}

# Makes folder iss-chapterNNN ($1): the shared placeholder files plus the chapter's own images.
folder() {
  mkdir -p "$work/$1"
  cp -R "$src/media/common/image" "$src/media/common/sound" "$work/$1/"
  cp "$src/media/$1/image/"* "$work/$1/image/"
}

# Fails if database $1 or the summary HTML in $3 names a file that folder $2 lacks.
check() {
  { sqlite3 "$1" "SELECT 'image/' || IMAGE FROM TUTORLINE WHERE IMAGE IS NOT NULL
      UNION SELECT 'image/' || BUBBLEIMAGE FROM TUTORLINE UNION SELECT 'image/' || VOCABIMAGE FROM VOCABWORD
      UNION SELECT 'sound/' || AUDIO FROM TUTORLINE UNION SELECT 'sound/' || AUDIO FROM SUMMARYLINE
      UNION SELECT 'sound/' || AUDIOFOREIGN1 FROM VOCABWORD UNION SELECT 'sound/' || AUDIOFOREIGN2 FROM VOCABWORD"
    grep -o 'src="[^"]*"' "$src/$3" | sed 's/src="\(.*\)"/image\/\1/'; } |
  while read -r f; do
    [ -f "$work/$2/$f" ] || { echo "make.sh: $3 names missing file $2/$f" >&2; exit 1; }
  done
}

# Zips folder $1 into $work/$2 with fixed dates and sorted names, so the same sources give the same zip.
pack() {
  (cd "$work" && find "$1" -exec touch -t 200001010000 {} + && find "$1" | LC_ALL=C sort | zip -X -q -@ "$2")
}

database "$work/MSAndroid2.0.sqlite" chapters.sql chapter001.sql
folder iss-chapter001
check "$work/MSAndroid2.0.sqlite" iss-chapter001 chapter001.sql
pack iss-chapter001 iss-chapter001.zip

folder iss-chapter002
database "$work/iss-chapter002/iss-chapter002.sqlite" chapter002.sql
check "$work/iss-chapter002/iss-chapter002.sqlite" iss-chapter002 chapter002.sql
pack iss-chapter002 iss-chapter002_1.zip

# Outputs appear only once everything above succeeded.
cp "$work/MSAndroid2.0.sqlite" "$work/iss-chapter001.zip" "$out/assets/"
cp "$work/iss-chapter002_1.zip" "$out/downloads/"
