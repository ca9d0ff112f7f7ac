#!/bin/sh
# Puts the AARs that Maven copied into target/aar on the class path (target/classes) and makes R
# for the app and each AAR with Debian's aapt.
set -e
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=""
packages=""
for aar in target/aar/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows no <id> tag, nor lStar, an API 31 attribute.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's|<id name="([^"]*)"[^>]*/>|<item name="\1" type="id"/>|g' \
            -e '/<attr name="android:lStar"[^>]*\/>/d' {} +
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "${packages#:}"
# androidx.core reads this field, which the framework-res of API 29 cannot give.
r=target/generated-sources/r/androidx/core/R.java
lstar=$(sed -n 's/.*int ColorStateListItem_lStar *= *\([0-9]*\);.*/\1/p' "$r")
sed -i "s/\(public static final int ColorStateListItem_lStar *=\)/public static final int ColorStateListItem_android_lStar = $lstar;\n        \1/" "$r"
