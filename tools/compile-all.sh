#!/usr/bin/env bash
# Compiles the whole tree (nothing left out but tools/never-build.txt) and lists every remaining
# error by file: $BUILD_DIR/errors.txt (all), and a count per file on stdout. BUILD_DIR defaults
# to target-all; give each person building at once their own. kotlinc reports Kotlin errors;
# javac's appear once the Kotlin side compiles.
cd "$(dirname "$0")/.." || exit 1
b=${BUILD_DIR:-target-all}
mkdir -p "$b"; : > "$b/none.txt"
mvn -B compile -Dbuild.dir="$PWD/$b" -Dbuild.excludes="$PWD/$b/none.txt" "$@" > "$b/build.log" 2>&1
grep -E '^e: |^\[ERROR\] /' "$b/build.log" | sed -E "s#file://##; s#$PWD/$b/src-active/#src/main/java/#; s#$PWD/##" > "$b/errors.txt"
sed -E 's/^(e: |\[ERROR\] )//; s/[:\[].*//' "$b/errors.txt" | sort | uniq -c | sort -rn
echo "$(wc -l < "$b/errors.txt") errors in $(sed -E 's/^(e: |\[ERROR\] )//; s/[:\[].*//' "$b/errors.txt" | sort -u | wc -l) files ($b/errors.txt)"
