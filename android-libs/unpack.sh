#!/usr/bin/env bash
# Unpacks the libraries copied to $1/libs: each AAR into $1/aar/<name>/ (res, manifest, classes.jar),
# and the classes of every AAR and jar into $1/classes, which Maven packages as this module's jar.
set -euo pipefail
target=$1
unpack() { unzip -qo "$@" || [ $? = 11 ]; }  # 11: nothing but META-INF in it
rm -rf "$target/aar" "$target/classes" && mkdir -p "$target/aar" "$target/classes"
for lib in "$target"/libs/*; do
  name=$(basename "$lib"); name=${name%.*}
  case "$lib" in
    *.aar) unzip -qo "$lib" -d "$target/aar/$name"
           [ ! -f "$target/aar/$name/classes.jar" ] || unpack "$target/aar/$name/classes.jar" -d "$target/classes" -x 'META-INF/*' ;;
    *.jar) unpack "$lib" -d "$target/classes" -x 'META-INF/*' 'module-info.class' ;;
  esac
done
