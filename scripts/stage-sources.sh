#!/bin/bash
# Copies the sources that are in the build into $2/staged: src/main/java less the files named in
# build-excludes.txt (the parts left out, each with why), plus stubs/main.
set -e
root="$1"; target="$2"
rm -rf "$target/staged"; mkdir -p "$target/staged"
grep -v '^\s*#' "$root/build-excludes.txt" | sed 's/\s*#.*//; /^\s*$/d' > "$target/excluded-files.txt"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | grep -vxF -f "$target/excluded-files.txt" | tar -cf - -T - | tar -xf - -C "$target/staged")
if [ -d "$root/stubs/main" ]; then cp -r "$root/stubs/main/." "$target/staged/"; fi
