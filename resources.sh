#!/bin/bash
# Called by the build (maven-antrun-plugin) with target/aars.properties listing every resolved AAR:
# unpacks each, puts its classes into target/classes, then compiles src/main/res with the AARs' res/
# into target/app.apk (read by Robolectric) and the library R classes that the androidx code needs.
set -e
mkdir -p target/aar target/gen
res= packages=
for aar in $(sed -n 's/^[^=]*=//p' target/aars.properties); do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt (API 29) wants <item type="id"> and lacks the API 31 attribute android:lStar.
    find "$dir/res" -name values.xml -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
  --extra-packages "${packages#:}" --custom-package androidx.core \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk -J target/gen
javac -nowarn -d target/classes $(find target/gen -name R.java)
