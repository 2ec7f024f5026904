#!/usr/bin/env bash
# Installs what the build and the tests need, starts the backend stand-in, builds the app and runs
# all tests, then stops the backend.
set -euo pipefail
cd "$(dirname "$0")"
sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v sqlite3 >/dev/null || missing+=(sqlite3)
command -v zip >/dev/null || missing+=(zip)
if [ ${#missing[@]} -gt 0 ]; then
  $sudo apt-get update -q && $sudo apt-get install -y -q "${missing[@]}"
fi
bash stubs/parse-server/start.sh
trap 'bash stubs/parse-server/stop.sh' EXIT
mvn -B test
