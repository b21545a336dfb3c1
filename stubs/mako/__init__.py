# Stand-in for Mako: no Mako for Jython 2.7 is served here, so this package holds only the
# members that Bottle's MakoTemplate calls (mako.template.Template, mako.lookup.TemplateLookup).
