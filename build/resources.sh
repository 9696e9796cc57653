#!/usr/bin/env bash
# Build step (generate-sources): Maven puts no .aar on a classpath, so each AAR's classes.jar is
# unpacked into target/classes; the orientation library's two plain-Android files are copied from
# node_modules; aapt makes R (com.lorvirex and the androidx packages) and the resource apk.
set -euo pipefail
target=$1
framework=$2
orientation=$3

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-sources/orientation/org/wonday/orientation"
res_args=()
for aar in "$target"/aar/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
      (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
    # Debian's aapt rejects <id name="x"/> in values files
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done

cp "$orientation/OrientationActivityLifecycle.java" "$orientation/OrientationListeners.java" \
  "$target/generated-sources/orientation/org/wonday/orientation/"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" \
  --extra-packages androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
