// Stand-in for the app's hosted Parse backend: its schemas, class-level
// permissions and rows (Key, SaleEvent), written through the REST API with the
// master key. Run by start.sh on each start; running it again changes nothing
// but the sale window, which moves so that today is always inside it.
const config = require('./config');

const headers = {
  'X-Parse-Application-Id': config.appId,
  'X-Parse-Master-Key': config.masterKey,
  'Content-Type': 'application/json',
};

async function must(method, path, body) {
  const res = await fetch(config.serverURL + path, {
    method,
    headers,
    body: body === undefined ? undefined : JSON.stringify(body),
  });
  const json = await res.json();
  if (res.status >= 300) throw new Error(`${method} ${path}: ${res.status} ${JSON.stringify(json)}`);
  return json;
}

const anyone = { '*': true };
const signedIn = { requiresAuthentication: true };
const readOnly = { find: anyone, get: anyone, count: anyone, create: {}, update: {}, delete: {}, addField: {} };
const forUsers = { find: signedIn, get: signedIn, count: signedIn, create: signedIn, update: signedIn, delete: signedIn, addField: signedIn };
const userPointer = { type: 'Pointer', targetClass: '_User' };

const schemas = {
  Key: { clp: readOnly, fields: { keyName: { type: 'String' }, numberValue: { type: 'Number' }, stringValue: { type: 'String' } } },
  SaleEvent: {
    clp: readOnly,
    fields: { saleName: { type: 'String' }, saleDescription: { type: 'String' }, saleStartDate: { type: 'Date' }, saleEndDate: { type: 'Date' } },
  },
  MyScore: { clp: forUsers, fields: { parseUser: userPointer, score: { type: 'Number' }, lessonId: { type: 'Number' } } },
  MySuperScore: { clp: forUsers, fields: { parseUser: userPointer, superScore: { type: 'Number' }, chapterId: { type: 'Number' } } },
  MyVocab: { clp: forUsers, fields: { parseUser: userPointer, vocabId: { type: 'Number' } } },
};

async function ensureSchema(existing, className, { clp, fields }) {
  const found = existing.find((s) => s.className === className);
  if (found) {
    const missing = {};
    for (const [name, type] of Object.entries(fields)) if (!found.fields[name]) missing[name] = type;
    await must('PUT', `/schemas/${className}`, { className, fields: missing, classLevelPermissions: clp });
  } else {
    await must('POST', `/schemas/${className}`, { className, fields, classLevelPermissions: clp });
  }
}

// Creates the row of className where field == value, or updates it to `values`.
async function upsert(className, field, value, values) {
  const where = encodeURIComponent(JSON.stringify({ [field]: value }));
  const { results } = await must('GET', `/classes/${className}?where=${where}&limit=1`);
  if (results.length) await must('PUT', `/classes/${className}/${results[0].objectId}`, values);
  else await must('POST', `/classes/${className}`, { [field]: value, ...values });
}

const date = (ms) => ({ __type: 'Date', iso: new Date(ms).toISOString() });
const day = 24 * 60 * 60 * 1000;

async function main() {
  const existing = (await must('GET', '/schemas')).results;
  for (const [className, schema] of Object.entries(schemas)) await ensureSchema(existing, className, schema);
  await upsert('Key', 'keyName', 'minVersion', { numberValue: 21024 });
  await upsert('Key', 'keyName', 'publicAppKey', { stringValue: 'miraispanish-local-public-app-key' });
  await upsert('SaleEvent', 'saleName', 'Local test sale', {
    saleDescription: '50% off all plans.', // the app drops the last character
    saleStartDate: date(Date.now() - day),
    saleEndDate: date(Date.now() + 7 * day),
  });
  console.log('seed: schemas, Key rows and SaleEvent are in place');
}

main().catch((err) => {
  console.error('seed failed:', err.message);
  process.exit(1);
});
