#!/usr/bin/env bash
# يبني موارد التطبيق والمكتبات بواسطة aapt2 (من حزمة aapt في Debian) ويضع أصناف المكتبات في target/classes
# Maven runs it before compiling; target/aars and target/android.jar come from maven-dependency-plugin.
set -euo pipefail
t="$PWD/target"
rm -rf "$t/aar" "$t/flat" "$t/gen"
mkdir -p "$t/aar" "$t/flat" "$t/gen" "$t/classes"

# المعرفات الثابتة مأخوذة من R.java حتى تبقى أرقامه كما هي
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; id = $6; sub(/;/, "", id); if (type == "style") gsub(/_/, ".", name)
                           print "com.obneza.EasyNote:" type "/" name " = " id }' \
    src/main/java/com/obneza/EasyNote/R.java > "$t/stable-ids.txt"

overlays=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$t/classes" && jar xf "$jar"); fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$t/flat/$name.zip"
        overlays+=(-R "$t/flat/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
overlays+=(-R "$t/flat/app.zip")

aapt2 link -o "$t/resources.apk" -I "$t/android.jar" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay "${overlays[@]}" --stable-ids "$t/stable-ids.txt" \
    --java "$t/gen" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# R.java المحفوظ هو R الوحيد للتطبيق
rm "$t/gen/com/obneza/EasyNote/R.java"
find "$t/gen" -name R.java > "$t/gen/sources.txt"
javac --release 17 -nowarn -d "$t/classes" @"$t/gen/sources.txt"
