# Unpacks the AARs that Maven resolved (args: local repository, then [group:artifact:type:version:scope, ...]),
# puts their classes on the class path and links R and target/app.apk with Debian's aapt.
repo=$1; shift
mkdir -p target/r target/aar
res=; pkgs=
for a in $(echo "$@" | tr -d '[],'); do
  case $a in *:aar:*) ;; *) continue ;; esac
  IFS=: read g n t v s <<END
$a
END
  d=target/aar/$n
  unzip -qo "$repo/$(echo "$g" | tr . /)/$n/$v/$n-$v.aar" -d "$d"
  out=target/classes; [ "$s" = test ] && out=target/test-classes
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt p -fm --auto-add-overlay --extra-packages "${pkgs#:}" -J target/r -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
