#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources). Copies the app's sources (src/main/java) into
# target/sources, leaving out every path listed in excluded-sources.txt, plus stubs/sdk (one path a line, relative to the
# project root; blank lines and lines starting with # are skipped). The compilers read target/sources.
# usage: sources.sh <project dir> <target dir>
set -eu
export LC_ALL=C
P=$1; T=$2; OUT=$T/sources
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$P"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort > "$T/all-sources.txt"
grep -v -e '^#' -e '^[[:space:]]*$' excluded-sources.txt | sort -u > "$T/excluded.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded.txt" > "$T/included.txt"
sed 's|^src/main/java/||' "$T/included.txt" > "$T/included-rel.txt"
tar -C src/main/java -cf - -T "$T/included-rel.txt" | tar -C "$OUT" -xf -
# stand-ins for outside SDKs that the registry does not serve (see README) compile with the app
if [ -d stubs/sdk ]; then cp -r stubs/sdk/. "$OUT"/; fi
echo "sources.sh: $(wc -l < "$T/included.txt") of $(wc -l < "$T/all-sources.txt") source files in the build"
