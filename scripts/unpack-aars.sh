#!/bin/bash
# Unpacks each AAR in $1/aars: its classes.jar and libs/*.jar into $1/classes (META-INF/*.kotlin_module kept),
# its res/ and AndroidManifest.xml into $1/aar-res/<name>/.
set -e
target="$1"
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
  rm -f "$dir/classes.jar"; rm -rf "$dir/libs" "$dir/jni"
  touch "$dir/.done"
done
rm -f "$target/classes/module-info.class" "$target/classes/META-INF/MANIFEST.MF"
