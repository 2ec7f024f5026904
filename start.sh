#!/usr/bin/env bash
# Starts the app with Robolectric as its host: installs what is missing, brings the backend
# stand-in up (it stays up: bash stubs/parse-server/stop.sh ends it), builds, and runs the start
# example, which launches SplashActivity, prints the screen the app settles on and saves a
# screenshot to target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
bash build/install.sh
bash stubs/parse-server/start.sh
mvn -B -q test -Dtest=StartExample
