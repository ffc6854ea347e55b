#!/usr/bin/env bash
# Stand-in for the Oracle database server (none can be had here): starts Debian's PostgreSQL on
# 127.0.0.1 port 1521 with the database kurier (login kurier, password kurier) and loads
# src/main/sql/schema.sql into it. Run again, it keeps the server and the data it holds.
set -euo pipefail
schema="$(cd "$(dirname "$0")/.." && pwd)/src/main/sql/schema.sql"
bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
data=${KURIER_PGDATA:-/var/tmp/kurier-pgdata}
cd /
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
if [ ! -s "$data/PG_VERSION" ]; then
  mkdir -p "$data"
  if [ "$(id -u)" = 0 ]; then chown postgres "$data"; fi
  as_pg "$bin/initdb" -D "$data" -U postgres -E UTF8 --locale=C --auth-local=trust \
    --auth-host=scram-sha-256 >/dev/null
fi
if ! as_pg "$bin/pg_ctl" -D "$data" status >/dev/null; then
  as_pg "$bin/pg_ctl" -D "$data" -w -l "$data/server.log" \
    -o "-p 1521 -k $data -c listen_addresses=127.0.0.1" start
fi
sql() { PGCLIENTENCODING=UTF8 PGOPTIONS='-c client_min_messages=warning' as_pg "$bin/psql" -h "$data" -p 1521 -X -q -v ON_ERROR_STOP=1 "$@"; }
sql -U postgres -d postgres -c "DO \$\$ BEGIN CREATE ROLE kurier LOGIN PASSWORD 'kurier';
  EXCEPTION WHEN duplicate_object THEN NULL; END \$\$"
if [ -z "$(sql -U postgres -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'kurier'")" ]; then
  sql -U postgres -d postgres -c "CREATE DATABASE kurier OWNER kurier"
fi
sql -U kurier -d kurier < "$schema"
