package com.pelroto.lrandroidlib;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class ManifestParser extends DefaultHandler {
	
	public DownloadManifest manifest;

    private ManifestParser() {
    	manifest =  new DownloadManifest();
    }

    public static DownloadManifest parseManifest(InputStream inputStream)
        throws IOException, SAXException
    {
        ManifestParser manifestParser = new ManifestParser();
        Xml.parse(inputStream, Xml.findEncodingByName("UTF-8"), manifestParser);
        return manifestParser.manifest;
    }

    private static String requireAttribute(Attributes attributes, String s)
        throws SAXException
    {
        String s1 = attributes.getValue("", s);
        if(s1 == null)
        {
            throw new SAXException((new StringBuilder("Expected attribute ")).append(s).toString());
        } else
        {
            return s1;
        }
    }

    @Override
    public final void startElement(String s, String localName, String s2, Attributes attributes)
        throws SAXException
    {
    	long l;
    	
        if(localName.equals("config")){
        	
        	
        }else if(localName.equals("server"))
        {
            String host = requireAttribute(attributes, "host");
            String path = requireAttribute(attributes, "path");
            manifest.servers.add(new ServerEntry(host,path));
        } else
        if(localName.equals("pkg"))
        {
            String src = attributes.getValue("", "src");
            String dest = requireAttribute(attributes, "dest");
            String md5 = attributes.getValue("", "md5");
            String type = requireAttribute(attributes, "type");
            String version = requireAttribute(attributes, "version");
            String s5 = attributes.getValue("", "size");
            if(s5 == null)
            {
                l = -1L;
            } else
            {
                l = Long.parseLong(s5);
            }
            
            PackageEntry localPackageEntry=new PackageEntry(src,dest,type,version,md5,l);
            manifest.packages.add(localPackageEntry);

        } else
        {
            throw new SAXException((new StringBuilder("Unexpected localName ")).append(localName).toString());
        }
    }
}
