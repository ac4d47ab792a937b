#!/bin/sh
# Run by Maven in generate-sources. Unpacks the aars that Maven copied into target/aar: their classes go
# to target/classes (androidx.* ones, which only Robolectric uses, to target/test-classes), and R is made
# by Debian's aapt from the app's res/ and each aar's res/. Writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aars" "$T/gen"
mkdir -p "$T/aars" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
overlays=
packages=
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aars/$name
    unzip -qo "$aar" -d "$d"
    case $name in androidx.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$out" = "$T/classes" ] || continue
    [ -d "$d/res" ] && overlays="$overlays -S $d/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $overlays \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J "$T/gen" -F "$T/app.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/app.apk" \
    > "$T/test-classes/com/android/tools/test_config.properties"
