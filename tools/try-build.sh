#!/usr/bin/env bash
# Builds the default build plus the files named (paths under src/main/java, or Ant patterns) in
# target-NAME/, so that several people can build at once, and prints the errors.
# Usage: tools/try-build.sh NAME [FILE...]   (-Dgoal=test-compile etc. not supported: it runs compile)
cd "$(dirname "$0")/.." || exit 1
name=$1; shift
mkdir -p "target-$name"
ex="target-$name/excludes.txt"
cp build-excludes.txt "$ex"
for f in "$@"; do f=${f#src/main/java/}; grep -vxF "$f" "$ex" > "$ex.tmp"; mv "$ex.tmp" "$ex"; done
mvn -B compile -Dbuild.dir="$PWD/target-$name" -Dbuild.excludes="$PWD/$ex" > "target-$name/build.log" 2>&1
rc=$?
grep -E '^e: |^\[ERROR\] /' "target-$name/build.log" | sed -E "s#file://##; s#$PWD/target-$name/src-active/#src/main/java/#; s#$PWD/##"
[ $rc = 0 ] && echo "BUILD OK" || { grep -q '^e: \|^\[ERROR\] /' "target-$name/build.log" || tail -30 "target-$name/build.log"; echo "BUILD FAILED (target-$name/build.log)"; }
