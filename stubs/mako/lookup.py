# Stand-in for Mako's TemplateLookup (no Mako for Jython 2.7 is served here): Bottle's
# MakoTemplate hands one to each Template, and nothing here looks a template up by name.


class TemplateLookup(object):
    def __init__(self, directories=None, **options):
        pass
