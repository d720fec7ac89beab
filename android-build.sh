#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the AARs' classes on the class path and links the
# Android resources with aapt2, for javac and Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
flat=$target/res-flat
gen=$target/generated-r
apk=$target/resources.ap_
rm -rf "$flat" "$gen" "$target/aar-classes"
mkdir -p "$flat" "$gen" "$target/aar-classes/main" "$target/aar-classes/test"

links=()
packages=()
for kind in main test; do
    for aar in "$target"/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$target/aar-unpacked/$name
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qqo "$jar" -d "$target/aar-classes/$kind"
        done
        if [ $kind = main ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
            aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
            links+=(-R "$flat/$name.zip")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

aapt2 compile --dir src/main/res -o "$flat/own.zip"
aapt2 link -o "$apk" -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --java "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${links[@]}" -R "$flat/own.zip"

# The hand-written R.java stays: the linked ids must be its ids.
own=$gen/com/privonor/android/mobile/R.java
grep -o 'int [A-Za-z_]* = [0-9]*' src/main/java/com/privonor/android/mobile/R.java | while read -r line; do
    name=$(echo "$line" | awk '{print $2}')
    id=$(echo "$line" | awk '{print $4}')
    linked=$(grep -o "int $name=0x[0-9a-f]*" "$own" | head -n 1 | cut -d= -f2)
    if [ -z "$linked" ] || [ $((linked)) -ne "$id" ]; then
        echo "R.java: $name is $id, the resource table gives '${linked}'" >&2
        exit 1
    fi
done
rm "$own"
javac --release 17 -nowarn -d "$target/aar-classes/main" $(find "$gen" -name R.java)

mkdir -p "$target/aar-classes/test/com/android/tools"
cat > "$target/aar-classes/test/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$apk
android_custom_package=com.privonor.android.mobile
PROPS
