/*
 * Parses a download manifest XML stream with SAX into a DownloadManifest, adding a ServerEntry for
 * each server element and a PackageEntry for each pkg element in document order. parseManifest is
 * the only way in: it builds a private parser, runs it over the stream as UTF-8 and returns the
 * filled manifest. A missing required attribute or an unknown element throws SAXException, which
 * aborts the whole parse.
 */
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

    private static String requireAttribute(Attributes attributes, String name)
        throws SAXException
    {
        // Looks the attribute up in no namespace, so only unprefixed attributes of that name
        // match.
        String value = attributes.getValue("", name);
        if(value == null)
        {
            throw new SAXException((new StringBuilder("Expected attribute ")).append(name).toString());
        } else
        {
            return value;
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
    	long size;
    	
        // config elements are accepted and change nothing; any element other than config, server
        // or pkg ends the parse below.
        if(localName.equals("config")){
        	
        	
        }else if(localName.equals("server"))
        {
            String host = requireAttribute(attributes, "host");
            String path = requireAttribute(attributes, "path");
            manifest.servers.add(new ServerEntry(host,path));
        } else
        if(localName.equals("pkg"))
        {
            // src and md5 are optional and are stored as null when absent, while dest, type and
            // version are required.
            String src = attributes.getValue("", "src");
            String dest = requireAttribute(attributes, "dest");
            String md5 = attributes.getValue("", "md5");
            String type = requireAttribute(attributes, "type");
            String version = requireAttribute(attributes, "version");
            String sizeValue = attributes.getValue("", "size");
            // A missing size becomes -1, which getTotalSize counts as zero; a non-numeric size
            // throws NumberFormatException from parseLong rather than SAXException.
            if(sizeValue == null)
            {
                size = -1L;
            } else
            {
                size = Long.parseLong(sizeValue);
            }
            
            manifest.packages.add(new PackageEntry(src,dest,type,version,md5,size));

        } else
        {
            throw new SAXException((new StringBuilder("Unexpected localName ")).append(localName).toString());
        }
    }
}
