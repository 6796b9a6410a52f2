#!/usr/bin/env bash
# (Re)creates the two databases on this machine and loads their schemas:
# PostgreSQL "zenvafen" (main) and MariaDB "zenvafen_word" (word database).
set -euo pipefail
cd "$(dirname "$0")/.."
S=src/main/resources/db
psql -q -h 127.0.0.1 -U postgres -d postgres -c "DROP DATABASE IF EXISTS zenvafen WITH (FORCE)" -c "CREATE DATABASE zenvafen ENCODING 'UTF8' TEMPLATE template0"
psql -q -h 127.0.0.1 -U postgres -d zenvafen -v ON_ERROR_STOP=1 -f $S/schema-postgres.sql
mysql -h 127.0.0.1 -uroot -e "DROP DATABASE IF EXISTS zenvafen_word; CREATE DATABASE zenvafen_word CHARACTER SET utf8mb4"
mysql -h 127.0.0.1 -uroot zenvafen_word < $S/schema-word.sql
