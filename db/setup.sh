#!/usr/bin/env bash
# Installs and starts MariaDB where needed, creates database gl and user gl afresh, and loads db/gl.sql as gl.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
# where the init script cannot ping the server it started (no debian.cnf), a server that answers will do
mariadb-admin ping >/dev/null 2>&1 || service mariadb start || mariadb-admin --wait=30 ping
mariadb -uroot <<'SQL'
DROP DATABASE IF EXISTS gl;
CREATE DATABASE gl;
DROP USER IF EXISTS gl@localhost, gl@'127.0.0.1';
CREATE USER gl@localhost IDENTIFIED BY 'gl';
GRANT ALL ON gl.* TO gl@localhost;
-- the same user where the server resolves no names (skip-name-resolve)
CREATE USER gl@'127.0.0.1' IDENTIFIED BY 'gl';
GRANT ALL ON gl.* TO gl@'127.0.0.1';
SQL
# over TCP, as the driver connects, so that the procedures' owner is the user that reads their parameters
mariadb -h127.0.0.1 -ugl -pgl gl < gl.sql
