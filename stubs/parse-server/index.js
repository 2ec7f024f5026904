// Stand-in for the app's hosted Parse backend: a local Parse Server on
// http://127.0.0.1:1337/parse (PostgreSQL on 127.0.0.1) that also serves the
// chapter downloads at http://127.0.0.1:1337/files-download/<file>.
// Started by start.sh, stopped by stop.sh.
const path = require('path');
// Log to stdout/stderr only (start.sh sends them to run/server.log), no ./logs folder.
process.env.PARSE_SERVER_LOGS_FOLDER = 'null';
const express = require('express');
const { ParseServer } = require('parse-server');
const config = require('./config');
const FileMailAdapter = require('./mail-adapter');

async function main() {
  const parse = new ParseServer({
    appId: config.appId,
    appName: config.appName,
    clientKey: config.clientKey,
    masterKey: config.masterKey,
    databaseURI: config.databaseURI,
    serverURL: config.serverURL,
    publicServerURL: config.serverURL,
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    allowClientClassCreation: true,
    emailAdapter: new FileMailAdapter(config.mailDir),
    logsFolder: null,
  });
  await parse.start();

  const app = express();
  app.use('/files-download', express.static(config.downloadsDir, { index: false }));
  app.use('/parse', parse.app);
  app.listen(config.port, config.host, () => {
    console.log(`Parse Server listening on ${config.serverURL}`);
  });
}

main().catch((err) => {
  console.error(err);
  process.exit(1);
});
