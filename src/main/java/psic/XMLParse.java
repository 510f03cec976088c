/*
 * Pulls values out of an XML-like string by plain text search rather than parsing, turning any
 * error into an empty string.
 */
package psic;

public class XMLParse
{
    private String source="";
    public XMLParse(){
    }
    
    public XMLParse(String st){
        source=st;
    }
    
    public void setSource(String st){
        source=st;
    }
    // returns the text between <nodeName> and </nodeName>, or "" if not found
    public String getValue(String nodeName){
        String nodeValue="";
        try{
            int index1=source.indexOf("<"+nodeName+">");
            int index2=source.indexOf("</"+nodeName+">");
            // Uses the first opening and first closing tag. For "<r><id>7</id></r>" and "id", the
            // start is 3+4=7 and the end is 8, giving "7". A missing closing tag makes substring
            // throw, which yields "".
            if(index1>=0) nodeValue=source.substring(index1+("<"+nodeName+">").length(),index2);
        }catch(Exception e){
        }
        return nodeValue;
    }
    public String getName(){
        String nodeName="";
        try{
            int index1=source.indexOf("<");
            int index2=source.indexOf(">");
            // Attributes stay in the result, so "<a x=1>" gives "a x=1".
            nodeName=source.substring(index1+1,index2);
        }catch(Exception e){
        }
        return nodeName;
    }

}
