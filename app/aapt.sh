#!/bin/bash
# Called by app/pom.xml in generate-sources (cwd = app/) with its app.versionCode and app.versionName. The Android steps
# that Maven can't do itself: the manifest with that version (as an Android build writes it), R.java for every R package
# that the code imports, the resources APK, Robolectric's test_config.properties.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res (API 29)
MAIN=../src/main
R_PACKAGES="com.torbenia.android.base com.torbenia.android.extension com.torbenia.android.loadview
  com.torbenia.module.account.login com.torbenia.module.account.setting com.torbenia.module.account.user
  com.torbenia.module.address com.torbenia.module.cart com.torbenia.module.category com.torbenia.module.commerce.details
  com.torbenia.module.common com.torbenia.module.coupon com.torbenia.module.customer com.torbenia.module.main
  com.torbenia.module.order com.torbenia.module.realname com.torbenia.module.search com.torbenia.module.track"
rm -rf $T/aars $T/generated-sources/r; mkdir -p $T/aars $T/generated-sources/r $T/test-classes/com/android/tools
res_args=(); pkgs=$(echo $R_PACKAGES | tr ' ' ':')
for aar in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$aar" .aar); unzip -q -o "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    # aapt v1 syntax gaps: <id name=x/> shorthand; format= on a reused android: attr inside declare-styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"\2>#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # forward @id/x references (aapt2 tolerates them, aapt v1 needs @+id/x)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
sed "s#<manifest #<manifest android:versionCode=\"$1\" android:versionName=\"$2\" #" $MAIN/AndroidManifest.xml > $T/AndroidManifest.xml
assets=(); [ -d $MAIN/assets ] && assets=(-A $MAIN/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/AndroidManifest.xml -S $MAIN/res "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MAIN/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$pkg
P
