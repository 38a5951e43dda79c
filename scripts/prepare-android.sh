#!/bin/bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. unpacks every AAR that Maven copied to target/aar-files (and target/test-aar-files) onto the
#     class path, keeping META-INF so that kotlinc sees the libraries' top-level functions;
#  2. fixes the libraries' res for Debian's aapt v1 and runs aapt, which writes R.java for the app
#     and every library package, and the resource package that Robolectric loads;
#  3. stages the sources that are in the build (src/main/java less the files listed in pom.xml's
#     build.excluded, plus the stand-ins in stubs/android) as links under target/src-build.
set -euo pipefail
base=$1
target=$2
excluded=" $(echo ${3:-} | tr '\n' ' ') "

unpack() {  # $1 = folder of .aar files, $2 = class output folder
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
  done
}

mkdir -p "$target/classes" "$target/test-classes" "$target/aar"
main_aars=$(unpack "$target/aar-files" "$target/classes")
unpack "$target/test-aar-files" "$target/test-classes" > /dev/null

packages=""
first_res=""
other_res=""
for dir in $main_aars; do
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/"@id\//"@+id\//g' \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    case "$(basename "$dir")" in
      material-*) first_res="-S $dir/res $first_res" ;;
      appcompat-[0-9]*) first_res="$first_res -S $dir/res" ;;
      *) other_res="$other_res -S $dir/res" ;;
    esac
  fi
done
packages=$(echo "${packages#:}" | tr ':' '\n' | sort -u | grep -v '^com.lormelio.cars$' | paste -sd: -)

assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $first_res $other_res $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"

staged="$target/src-build"
rm -rf "$staged"
mkdir -p "$staged"
for root in "$base/src/main/java" "$base/stubs/android"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r file; do
    file=${file#./}
    if [ "$root" = "$base/src/main/java" ] && [[ "$excluded" == *" $file "* ]]; then continue; fi
    mkdir -p "$staged/$(dirname "$file")"
    ln -s "$root/$file" "$staged/$file"
  done
done
