#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path (target/classes, or target/test-classes for the test AARs), then runs
# aapt once to write R.java for the app and every library package, and target/resources.ap_.
# Arguments: build directory, framework-res.apk, R source directory, resources.ap_ path.
set -euo pipefail
target=$1 framework=$2 rdir=$3 apk=$4
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/test-classes" "$rdir"
res=() packages=()
for scope in main test; do
  [ "$scope" = main ] && classes="$target/classes" || classes="$target/test-classes"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$rdir" --extra-packages "$extra" -F "$apk" -A src/main/assets
