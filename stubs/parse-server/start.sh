#!/usr/bin/env bash
# Stand-in for the app's hosted Parse backend: starts a local Parse Server on
# http://127.0.0.1:1337/parse over PostgreSQL on 127.0.0.1, installing what is
# missing (PostgreSQL, node_modules), building the chapter downloads with
# content/make.sh, and seeding. Leaves the server running; stop.sh stops it.
# Runtime files (pid, logs, what was started) go to run/.
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
root="$(cd "$here/../.." && pwd)"
run="$here/run"
health="http://127.0.0.1:1337/parse/health"
mkdir -p "$run"

if [ -f "$run/server.pid" ] && kill -0 "$(cat "$run/server.pid")" 2>/dev/null \
   && curl -fsS "$health" >/dev/null 2>&1; then
  echo "Parse Server already running (pid $(cat "$run/server.pid")) at http://127.0.0.1:1337/parse"
  exit 0
fi
if curl -fsS "$health" >/dev/null 2>&1; then
  echo "Something not started by this script already answers at $health; not starting another." >&2
  exit 0
fi

# Node (parse-server 9 wants >= 20.19)
if ! command -v node >/dev/null || ! node -e 'const [a,b]=process.versions.node.split(".").map(Number); process.exit(a>20||(a===20&&b>=19)?0:1)'; then
  echo "start.sh: Node.js >= 20.19 is needed (found: $(node -v 2>/dev/null || echo none))" >&2
  exit 1
fi

# PostgreSQL: install if absent
installed_pg=no
if ! command -v pg_ctlcluster >/dev/null || ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
  echo "Installing PostgreSQL (apt-get)..."
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
  installed_pg=yes
fi
if [ -z "$(pg_lsclusters --no-header 2>/dev/null)" ]; then
  pg_createcluster "$(ls /usr/lib/postgresql | sort -V | tail -1)" main
fi
read -r pg_ver pg_name pg_port pg_status _ < <(pg_lsclusters --no-header | head -1)
if [ "$pg_status" != online ]; then
  pg_ctlcluster "$pg_ver" "$pg_name" start
  echo "$pg_ver $pg_name" > "$run/pg-started"
elif [ "$installed_pg" = yes ]; then
  echo "$pg_ver $pg_name" > "$run/pg-started"   # its install started it
fi
for _ in $(seq 30); do pg_isready -q -h 127.0.0.1 -p "$pg_port" && break; sleep 1; done
pg_isready -q -h 127.0.0.1 -p "$pg_port" || { echo "PostgreSQL $pg_ver/$pg_name did not come up" >&2; exit 1; }

pg() { (cd / && runuser -u postgres -- psql -p "$pg_port" -v ON_ERROR_STOP=1 -tAqc "$1"); }
[ "$(pg "SELECT 1 FROM pg_roles WHERE rolname='miraispanish'")" = 1 ] \
  || pg "CREATE ROLE miraispanish LOGIN PASSWORD 'miraispanish'"
[ "$(pg "SELECT 1 FROM pg_database WHERE datname='miraispanish'")" = 1 ] \
  || pg "CREATE DATABASE miraispanish OWNER miraispanish"

# node_modules: (re)install when absent or older than package.json/package-lock.json
stamp="$(cd "$here" && cat package.json package-lock.json | sha256sum)"
if [ "$(cat "$here/node_modules/.start-sh-stamp" 2>/dev/null)" != "$stamp" ]; then
  echo "Installing node_modules (npm ci)..."
  (cd "$here" && npm ci --no-audit --no-fund --loglevel=error)
  echo "$stamp" > "$here/node_modules/.start-sh-stamp"
fi

# Chapter downloads
bash "$root/content/make.sh" "$here/content-out"

# Parse Server in the background
cd "$here"
PARSE_DB_PORT="$pg_port" nohup node index.js >> "$run/server.log" 2>&1 < /dev/null &
echo $! > "$run/server.pid"
for _ in $(seq 60); do
  curl -fsS "$health" >/dev/null 2>&1 && break
  kill -0 "$(cat "$run/server.pid")" 2>/dev/null || break
  sleep 1
done
if ! curl -fsS "$health" >/dev/null 2>&1; then
  echo "Parse Server did not come up; last lines of $run/server.log:" >&2
  tail -20 "$run/server.log" >&2
  exit 1
fi
node seed.js
echo "Parse Server running (pid $(cat "$run/server.pid")) at http://127.0.0.1:1337/parse; log: $run/server.log"
