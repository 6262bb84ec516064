/*
 * Holds one Response2. The no-argument constructor leaves it holding null.
 */
package app.live.gift;

public class ResponseHolder
{
  private Response2 response;
  
  public ResponseHolder() {}
  
  public ResponseHolder(Response2 result)
  {
    this.response = result;
  }
  
  public Response2 getResponse()
  {
    return this.response;
  }
}
