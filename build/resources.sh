#!/usr/bin/env bash
# Maven's resource step: puts the AARs' classes on the class path and links all resources with
# Debian's aapt2 into target/app.apk, generating R for the app and every library package.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aapt
gen=$target/generated-sources/aapt
mkdir -p "$work/lib" "$gen" "$target/classes" "$target/test-classes"

unpack_classes() {  # aar, destination: its classes.jar and libs/*.jar
    local tmp; tmp=$(mktemp -d)
    unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    rm -rf "$tmp"
}

# Test-only AARs (androidx.test) go to test-classes.
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$target/test-classes"
done

packages=()
inputs=()
for aar in "$target"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/lib/$name
    if [ ! -f "$dir/done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unpack_classes "$aar" "$target/classes"
        unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
        if [ -d "$dir/res" ]; then
            # This aapt2 (API 29) lacks <macro> and the API 31 framework: inline macros, drop -v31+
            # folders and keep ColorStateListItem's lStar as a local attribute.
            find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
            python3 - "$dir/res" <<'PY'
import re, sys, pathlib
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
        macros[m.group(1)] = m.group(2)
for f in files:
    text = f.read_text()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    if new != text:
        f.write_text(new)
PY
            aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
        fi
        touch "$dir/done"
    fi
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    [ -f "$dir/res.zip" ] && inputs+=(-R "$dir/res.zip")
done

rm -f "$work/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
rm -rf "$gen" && mkdir -p "$gen"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    "${inputs[@]}" -R "$work/app.zip" --java "$gen" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$target/app.apk"
