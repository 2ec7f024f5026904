// Stand-in for the app's hosted Parse backend: its cloud code.
// generateUpdateLink({fileName}) answers a URL on this server from which that
// chapter download (content-out/downloads/<fileName>) can be fetched.
const fs = require('fs');
const path = require('path');
const config = require('../config');

Parse.Cloud.define('generateUpdateLink', (request) => {
  const fileName = String(request.params.fileName || '');
  const file = path.join(config.downloadsDir, fileName);
  if (!/^[\w][\w.-]*$/.test(fileName) || !fs.existsSync(file) || !fs.statSync(file).isFile()) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `No download named "${fileName}"`);
  }
  return `${config.downloadsURL}/${encodeURIComponent(fileName)}`;
});
