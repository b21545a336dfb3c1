# Stand-in for Mako's Template (no Mako for Jython 2.7 is served here): it renders each
# ${expression | filter ...} of its source, the one form that this project's templates use.
import re

FILTERS = {'h': lambda text: text.replace('&', '&amp;').replace('<', '&lt;')
           .replace('>', '&gt;').replace('"', '&quot;')}


class Template(object):
    def __init__(self, text, lookup=None, input_encoding='utf8', **options):
        self.text = text
        self.input_encoding = input_encoding

    def render(self, **values):
        def substitute(match):
            parts = match.group(1).split('|')
            value = eval(parts[0], {}, values)
            if not isinstance(value, unicode):
                value = str(value).decode(self.input_encoding)
            for name in parts[1:]:
                value = FILTERS[name.strip()](value)
            return value
        return re.sub(r'\$\{(.*?)\}', substitute, self.text)
