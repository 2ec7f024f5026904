// Stand-in for a mail server: Parse Server's email adapter that writes each
// mail (e.g. a password reset with its link) to its own file in mail/.
const fs = require('fs');
const path = require('path');

let count = 0;

class FileMailAdapter {
  constructor(dir) {
    this.dir = dir;
  }

  async sendMail({ to, subject, text }) {
    fs.mkdirSync(this.dir, { recursive: true });
    const stamp = new Date().toISOString().replace(/[:.]/g, '-');
    const name = `${stamp}-${++count}-${String(to).replace(/[^\w.@-]/g, '_')}.txt`;
    fs.writeFileSync(path.join(this.dir, name), `To: ${to}\nSubject: ${subject}\n\n${text}\n`);
  }
}

module.exports = FileMailAdapter;
