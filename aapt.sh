#!/bin/bash
# Run by Maven with the AARs: unpacks classes, links resources, compiles R.
set -e
t=target; mkdir -p $t/aar $t/r $t/classes
S="-S src/main/res"; P=
for a in ${1//:/ }; do
  d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  # aapt v1 can't read <id>, formats on android: attrs, forward @id
  find $d/res -name '*.xml' | xargs -r sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/"@id\//"@+id\//g'
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $S --extra-packages ${P#:} -J $t/r -F $t/res.ap_
javac -nowarn -d $t/classes $(find $t/r -name R.java)
