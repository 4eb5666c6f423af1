#!/usr/bin/env bash
# Run by Maven before compiling (pom.xml, generate-sources). Unpacks the AARs that Maven copied to
# target/aars and target/test-aars, puts each one's classes on the classpath, and compiles the app's
# res/ together with theirs through Debian's aapt: R for the app's package and each library's, and
# the resource package that Robolectric's binary resource mode reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
unpack() { # folder of AARs, classes folder
    for aar in "$1"/*.aar; do
        local d=${aar%.aar}
        rm -rf "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"

res=() packages=()
for d in "$t"/aars/*/; do
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.jalretor.de.honduras.gratis.en.vivo
END
