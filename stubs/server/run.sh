#!/bin/bash
# Starts/stops the local back end standing in for the app's servers (see server.js):
# PostgreSQL 15, Parse Server "rest" on 127.0.0.1:1337 and "sdk" on 127.0.0.1:1338.
# Usage: bash stubs/server/run.sh start|stop
set -e
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
NAMES="rest sdk"
port() { [ "$1" = rest ] && echo 1337 || echo 1338; }
up() { curl -sf -o /dev/null "http://127.0.0.1:$(port "$1")/api/cyclingapp/health"; }
psql_pg() { su postgres -s /bin/sh -c "cd / && psql -qtA -v ON_ERROR_STOP=1 $*"; }

start_db() {
  if ! pg_isready -q; then
    # A machine restored from an image can keep the pid and socket files of a server that no
    # longer runs; their pid may now be another process, which would pass for the server.
    pgrep -x postgres >/dev/null || rm -f /var/lib/postgresql/15/main/postmaster.pid /var/run/postgresql/.s.PGSQL.5432*
    pg_ctlcluster 15 main start
  fi
  if [ "$(psql_pg "-c \"SELECT 1 FROM pg_roles WHERE rolname='alphaapp'\"")" != 1 ]; then
    psql_pg "-c \"CREATE ROLE alphaapp LOGIN PASSWORD 'alphaapp'\""
  fi
  for db in alphaapp_rest alphaapp_sdk; do
    # A new start begins empty: rows would name files in another checkout's data/.
    su postgres -s /bin/sh -c "cd / && dropdb --if-exists $db"
    if [ "$(psql_pg "-c \"SELECT 1 FROM pg_database WHERE datname='$db'\"")" != 1 ]; then
      su postgres -s /bin/sh -c "cd / && createdb -O alphaapp $db"
    fi
  done
}

start() {
  if up rest && up sdk; then
    echo "servers already up"
    return
  fi
  stop
  start_db
  rm -rf "$DIR/data"
  [ -d "$DIR/node_modules" ] || (cd "$DIR" && npm ci --no-audit --no-fund)
  for n in $NAMES; do
    up "$n" && continue
    (cd "$DIR"; nohup node server.js "$n" >"$DIR/$n.log" 2>&1 & echo $! >"$DIR/$n.pid")
  done
  for n in $NAMES; do
    for _ in $(seq 1 120); do up "$n" && break; sleep 0.5; done
    up "$n" || { echo "$n did not start; see $DIR/$n.log" >&2; tail -20 "$DIR/$n.log" >&2; exit 1; }
  done
  echo "servers up: http://127.0.0.1:1337/api/cyclingapp (REST) http://127.0.0.1:1338/api/cyclingapp (SDK)"
}

stop() {
  for n in $NAMES; do
    if [ -f "$DIR/$n.pid" ]; then
      pid="$(cat "$DIR/$n.pid")"
      kill "$pid" 2>/dev/null || true
      for _ in $(seq 1 40); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
      rm -f "$DIR/$n.pid"
    fi
  done
}

case "$1" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
